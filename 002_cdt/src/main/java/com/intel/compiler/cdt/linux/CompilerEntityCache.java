/*
 * Keeps the list of compilers built from product database records and refreshes it lazily. update
 * queues an entity unless one with an equal DbRecord is already queued. getCachedEntities runs
 * invalidate to rebuild the list whenever the queue is not empty.
 */
package com.intel.compiler.cdt.linux;

import java.util.Collection;
import java.util.LinkedList;

public class CompilerEntityCache
{
	private LinkedList<LinuxCompiler> cachedEntities = new LinkedList<LinuxCompiler>();
	private LinkedList<LinuxCompiler> entitiesToUpdate = new LinkedList<LinuxCompiler>();

	public boolean isInvalid() 
	{
		if (entitiesToUpdate.size() != 0)
		{
			return true;
		}
		
		return false;
	}
	
	public void update(LinuxCompiler entity)
	{
		for (LinuxCompiler existEntity : entitiesToUpdate)
		{
			if (existEntity.getDBRecord().equals(entity.getDBRecord()))
				return;
		}
		
		entitiesToUpdate.add(entity);
	}

	public void invalidate() {
		LinuxCompiler foundEntity = null;
		for (LinuxCompiler entity : entitiesToUpdate)
		{
			foundEntity = null;
			for(LinuxCompiler cachedEntity : cachedEntities)
			{
				if (entity.getDBRecord().equals(cachedEntity.getDBRecord()))
				{
					foundEntity = cachedEntity;
					break;
				}
			}
			
			if (foundEntity == null)
			{
				entity.updateData();
				cachedEntities.add(entity);
			}
			else
			{
				// A cached entity with the same record exists, so its derived data is copied
				// instead of running updateData again.
				entity.update(foundEntity);
			}
		}
		
		// The list is rebuilt from the queue alone: cached entities that were not queued again are
		// dropped, and unvalidated ones are left out.
		cachedEntities.clear();
		for (LinuxCompiler comp : entitiesToUpdate)
		{
			if (comp.IsValidated())
				cachedEntities.add(comp);
		}
		entitiesToUpdate.clear();
	}
	
	public Collection<LinuxCompiler> getCachedEntities()
	{
		if (isInvalid())
			invalidate();
		
		return cachedEntities;
	}
}
