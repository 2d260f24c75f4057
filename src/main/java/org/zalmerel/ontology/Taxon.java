package org.zalmerel.ontology;

/**
 * A {@link Taxon} is a {@link Term} which may serve as a key in a
 * {@link Taxonomy}.
 *
 * @param <T> The type of the value the {@link Taxon} stands for.
 */
public interface Taxon<T> extends Term<T> {}
