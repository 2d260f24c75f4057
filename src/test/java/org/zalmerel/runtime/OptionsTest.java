/*
 * Tests Options: typed reads of provided values, lookup from JVM system properties and environment
 * variables, type checks on put and on construction, external names and the exported Schema.
 * BoardOptions puts its options in the "watchdog" namespace and declares them either by the
 * BoardOption enum or by explicit Option instances. Because system properties are JVM-wide, the
 * ones the tests set are cleared after each test.
 */
package org.zalmerel.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.zalmerel.ontology.Concept;
import org.zalmerel.ontology.Taxonomy;

class OptionsTest {

	/**
	 * getName normalizes the constant name, so BOARD_WIDTH becomes the key "boardWidth"; type and
	 * description appear in the exported schema.
	 */
	enum BoardOption implements UnsafeOption {
		BOARD_WIDTH(Integer.class, "The number of columns."), BOARD_HEIGHT(Integer.class, "The number of rows.");

		private final Class<?> _type;
		private final String _description;

		BoardOption( Class<?> aType, String aDescription ) {
			_type = aType;
			_description = aDescription;
		}

		@Override
		public String getName() {
			return Taxonomy.toNormalized( name() );
		}

		@Override
		public Class<?> getType() {
			return _type;
		}

		@Override
		public String getDescription() {
			return _description;
		}
	}

	enum Color {
		DARK_RED
	}

	static class BoardOptions extends Options {

		private static final long serialVersionUID = 1L;

		BoardOptions( Builder aBuilder ) {
			super( aBuilder, "watchdog", BoardOption.class );
		}

		BoardOptions( Builder aBuilder, Option<?>... aOptions ) {
			super( aBuilder, "watchdog", aOptions );
		}
	}

	/**
	 * Both properties are process-wide and would leak into the next test if left set.
	 */
	@AfterEach
	void clearSystemProperties() {
		System.clearProperty( "watchdog.board.height" );
		System.clearProperty( "watchdog.search.path" );
	}

	@Test
	void readsProvidedValuesTyped() {
		final Concept<Integer> theDelay = new Concept<>( "delay", Integer.class, "Milliseconds a hop." );
		// Keys end up as "board.width" (text "8"), "board.height" (namespace plus name, Integer
		// 6), the enum's key, "delay" and "name".
		final Options theOptions = Options.builder().withProperty( "board.width", "8" ).withProperty( "board", "height", 6 ).withProperty( Color.DARK_RED, true ).withProperty( theDelay, 400 ).withProperties( Map.of( "name", "rex" ) ).build();
		assertEquals( 8, theOptions.get( "board.width", Integer.class ) );
		// The stored Integer 6 comes back as 6L because a Long is asked for.
		assertEquals( 6L, theOptions.get( "board.height", Long.class ) );
		assertEquals( 3, theOptions.getOr( "board.depth", Integer.class, 3 ) );
		assertEquals( true, theOptions.get( Color.DARK_RED ) );
		// The stored Boolean comes back as the text "true".
		assertEquals( "true", theOptions.get( Color.DARK_RED, String.class ) );
		assertEquals( 400, theOptions.get( theDelay ) );
		assertEquals( "rex", theOptions.get( "name" ) );
		// "rex" is no whole number, so the Integer read fails with IllegalArgumentException.
		assertThrows( IllegalArgumentException.class, () -> theOptions.get( "name", Integer.class ) );
	}

	@Test
	void resolvesSystemPropertyThenEnvironmentVariable() {
		final Options theOptions = new BoardOptions( Options.builder(), new Option<>( "searchPath", String.class, "Where to search.", null, "PATH" ) );
		// With no system property set the value comes from the environment variable named in the
		// option, PATH.
		assertEquals( System.getenv( "PATH" ), theOptions.get( "searchPath" ) );
		System.setProperty( "watchdog.search.path", "/opt/bin" );
		// Once the system property is set it wins over the environment variable.
		assertEquals( "/opt/bin", theOptions.get( "searchPath" ) );
		System.setProperty( "watchdog.board.height", "6" );
		assertEquals( 6, theOptions.get( "boardHeight", Integer.class ) );
		// Without options, key "path" maps to system property "path" and environment variable
		// "PATH", so the environment's PATH is found.
		assertEquals( System.getenv( "PATH" ), Options.builder().build().get( "path" ) );
	}

	@Test
	void rejectsValueOfWrongType() {
		final Options theOptions = new BoardOptions( Options.builder().withProperty( BoardOption.BOARD_WIDTH, 8 ) );
		// A put that cannot be converted to the option's Integer type is rejected and the stored 8
		// stays.
		assertThrows( IllegalArgumentException.class, () -> theOptions.put( "boardWidth", "wide" ) );
		assertEquals( 8, theOptions.get( BoardOption.BOARD_WIDTH ) );
		// A provided value that does not convert makes construction itself fail.
		assertThrows( IllegalArgumentException.class, () -> new BoardOptions( Options.builder().withProperty( "limit", "ten" ), new Option<>( "limit", Integer.class, "The limit." ) ) );
	}

	@Test
	void tellsExternalNames() {
		final Options theOptions = new BoardOptions( Options.builder() );
		final Concept<Integer> theWidth = new Concept<>( "boardWidth", Integer.class, null );
		// "boardWidth" is split into "board.width" and prefixed with the namespace; the
		// environment name then upper-cases it and turns dots into underscores.
		assertEquals( "watchdog.board.width", theOptions.toExternalName( theWidth ) );
		assertEquals( "watchdog.board.width", theOptions.toExternalSystemPropertyName( theWidth ) );
		assertEquals( "WATCHDOG_BOARD_WIDTH", theOptions.toExternalEnvironmentVariableName( theWidth ) );
		// An explicit system property name "user.home" is used without the namespace, and the
		// environment name "USER_HOME" is derived from it.
		final Option<String> theExplicit = new Option<>( "home", String.class, null, "user.home", null );
		assertEquals( "user.home", theOptions.toExternalSystemPropertyName( theExplicit ) );
		assertEquals( "USER_HOME", theOptions.toExternalEnvironmentVariableName( theExplicit ) );
		// "__" has no letter or digit, so normalization leaves an empty name.
		assertEquals( "", SystemProperty.toSystemPropertyName( "__" ) );
		assertEquals( null, EnvironmentVariable.toEnvironmentVariableName( null ) );
	}

	@Test
	void exportsSchema() {
		System.setProperty( "watchdog.board.height", "6" );
		final String theSchema = new BoardOptions( Options.builder().withProperty( BoardOption.BOARD_WIDTH, 8 ).withProperty( "player.name", "rex" ) ).toSchema().toString();
		// The entries must appear in this order, as Schema keeps insertion order and toSchema adds
		// VALUE before enrichSchema adds the rest.
		assertTrue( theSchema.contains( "boardWidth {VALUE=8, DESCRIPTION=The number of columns., TYPE=class java.lang.Integer, PROVIDED_NAME=boardWidth, PROVIDED_VALUE=8, SYSTEM_PROPERTY_NAME=watchdog.board.width, SYSTEM_PROPERTY_VALUE=null, ENVIRONMENT_VARIABLE_NAME=WATCHDOG_BOARD_WIDTH, ENVIRONMENT_VARIABLE_VALUE=null, VALUE_SOURCE=PROVIDED}" ), theSchema );
		// The environment entries between the system property entries and VALUE_SOURCE depend on
		// the host and are left unchecked.
		assertTrue( theSchema.contains( "boardHeight {VALUE=6, DESCRIPTION=The number of rows., TYPE=class java.lang.Integer, PROVIDED_NAME=boardHeight, PROVIDED_VALUE=null, SYSTEM_PROPERTY_NAME=watchdog.board.height, SYSTEM_PROPERTY_VALUE=6," ), theSchema );
		assertTrue( theSchema.contains( "VALUE_SOURCE=SYSTEM_PROPERTY}" ), theSchema );
		// "player.name" yields a namespace node "player" with no entries, one tab deep, with
		// "name" two tabs deep beneath it.
		assertTrue( theSchema.contains( "\tplayer {}" + System.lineSeparator() + "\t\tname {VALUE=rex," ), theSchema );
	}
}
