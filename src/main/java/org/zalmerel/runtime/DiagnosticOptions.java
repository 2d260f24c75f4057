package org.zalmerel.runtime;

/**
 * The {@link DiagnosticOptions} configure the export of a
 * {@link org.zalmerel.schema.Schema}.
 */
public interface DiagnosticOptions {}
