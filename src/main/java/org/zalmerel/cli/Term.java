package org.zalmerel.cli;

/**
 * A {@link Term} is a syntax element of a command line parser (such as an
 * option or an operation), which tells how many arguments it matched; the
 * parser using this library provides it.
 */
public interface Term extends MatchCountAccessor {}
