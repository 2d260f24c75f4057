package org.zalmerel.cli;

/**
 * The {@link CliErrorCode} names the patterns of the message bundle which
 * word the heuristic command line messages.
 */
public enum CliErrorCode {

	/**
	 * Pattern argument 0 is the possible cause's message.
	 */
	HEURISTIC_POSSIBLE_CAUSE("cli.heuristic.possibleCause"),

	/**
	 * Pattern arguments 0 and 1 are the short and the long option.
	 */
	HEURISTIC_OPTION_ALTERNATIVE_MISSING("cli.heuristic.optionAlternativeMissing"),

	/**
	 * Pattern argument 0 is the option.
	 */
	HEURISTIC_OPTION_MISSING("cli.heuristic.optionMissing"),

	/**
	 * Pattern argument 0 is the operation.
	 */
	HEURISTIC_OPERATION_MISSING("cli.heuristic.operationMissing"),

	/**
	 * Pattern argument 0 is the quoted argument.
	 */
	HEURISTIC_ARGUMENT_UNKNOWN("cli.heuristic.argumentUnknown"),

	/**
	 * Pattern argument 0 is the list of quoted arguments.
	 */
	HEURISTIC_ARGUMENTS_UNKNOWN("cli.heuristic.argumentsUnknown");

	private final String _code;

	CliErrorCode( String aCode ) {
		_code = aCode;
	}

	/**
	 * Retrieves the code of the pattern in the message bundle.
	 * 
	 * @return The code.
	 */
	public String getCode() {
		return _code;
	}
}
