package org.zalmerel.cli;

/**
 * A {@link Condition} is a {@link Term} grouping other {@link Term}s (such as
 * alternatives or a sequence of them).
 */
public interface Condition extends Term {}
