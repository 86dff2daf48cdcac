/*
 * Caches IntelDPCppProduct entities keyed by their component record, queuing new ones through
 * update and applying the queue lazily when getCachedEntities sees it is non-empty. invalidate
 * refreshes each queued entity, either through its own updateData or from a cached entity with an
 * equal record. It then rebuilds the cache from only the queued entities that pass validation, and
 * empties the queue.
 */
package com.intel.oneapi.core.infra;

import java.util.Collection;
import java.util.LinkedList;

public class ProductEntityCache {
	private LinkedList<IntelDPCppProduct> cachedEntities = new LinkedList<IntelDPCppProduct>();
	private LinkedList<IntelDPCppProduct> entitiesToUpdate = new LinkedList<IntelDPCppProduct>();

	public boolean isInvalid() {
		if (entitiesToUpdate.size() != 0) {
			return true;
		}
		
		return false;
	}

	/**
	 * Queue entity for update unless an entity with the same record is already queued
	 * 
	 * @param entity new entity to queue
	 */
	public void update(IntelDPCppProduct entity) {
		// Records are compared with equals, so the first entity queued for a record wins and later
		// ones for the same record are dropped until the next invalidate.
		for (IntelDPCppProduct existEntity : entitiesToUpdate) {
			if (existEntity.getComponentRecord().equals(entity.getComponentRecord())) {
				return;
			}
		}
		
		entitiesToUpdate.add(entity);
	}

	public void invalidate() {
		for (IntelDPCppProduct entityToUpdate : entitiesToUpdate) {
			IntelDPCppProduct cached = null;
			for (IntelDPCppProduct cachedEntity : cachedEntities) {
				if (entityToUpdate.getComponentRecord().equals(cachedEntity.getComponentRecord())) {
					cached = cachedEntity;
					break;
				}
			}
			
			if (cached == null) {
				entityToUpdate.updateData();
				cachedEntities.add(entityToUpdate);
			}else {
				// A cached match exists, so the queued entity takes its data from it instead of
				// reloading.
				entityToUpdate.update(cached);
			}
		}
		
		// Clearing here drops every earlier cached entity that was not queued again in this round.
		cachedEntities.clear();
		// Keep only validated entities
		for (IntelDPCppProduct comp : entitiesToUpdate) {
			if (comp.isValidated()) {
				cachedEntities.add(comp);
			}
		}
		
		entitiesToUpdate.clear();
	}

	public Collection<IntelDPCppProduct> getCachedEntities() {
		if (isInvalid()) {
			invalidate();
		}

		return cachedEntities;
	}

}
