/*
 * Comparator type for ordering IntelProduct objects; it adds no methods of its own.
 */
package com.intel.compiler.cdt.core;

import java.util.Comparator;

public interface IIntelVersionComparator extends Comparator<IntelProduct> {

}
