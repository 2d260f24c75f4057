package org.zalmerel.ontology;

/**
 * The {@link UnsafeTaxon} is the untyped counterpart of a {@link Taxon}, to be
 * implemented by {@link Enum} constants, whose name then serves as key.
 */
public interface UnsafeTaxon {

	/**
	 * Retrieves the name of the {@link UnsafeTaxon}.
	 * 
	 * @return The name.
	 */
	String getName();
}
