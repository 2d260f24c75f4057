package org.zalmerel.runtime;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.zalmerel.mixin.EnvironmentVariableNameAccessor;
import org.zalmerel.mixin.SystemPropertyNameAccessor;
import org.zalmerel.ontology.Concept;
import org.zalmerel.ontology.Taxon;
import org.zalmerel.ontology.Taxonomy;
import org.zalmerel.ontology.Term;
import org.zalmerel.ontology.UnsafeTaxon;
import org.zalmerel.schema.Schema;
import org.zalmerel.struct.SimpleType;

/**
 * The {@link Options} is a {@link Settings} implementation with additional
 * support for {@link Enum} (typed, e.g. mapped to a {@link Taxon}), enabling
 * direct access by the key, while also providing you with means to make your
 * options available by means of Java system properties and environment
 * variables. Further on it can be composed by using a {@link Builder} and
 * provides capabilities to export a {@link Schema} reflecting the
 * configuration, while using the {@link DiagnosticOptions} as means of
 * configuration.
 * 
 * In order to initialize an {@link Options} instance, you may use the provided
 * static {@link #builder()} method: <code>
 * Options theOptions = Options.builder().
 * 		withProperty( "foo.bar", "cool" ).
 * 		build();
 * </code>
 * 
 * This configuration may be further enriched by the {@link Option} array
 * providing programmatic information for building the {@link Options}, such
 * as Java system property names or environment variable names. If omitted,
 * default property names and environment variable names are automatically
 * derived from the according {@link Option} information.
 */
public class Options extends Settings {

	// /////////////////////////////////////////////////////////////////////////
	// T Y P E S:
	// /////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link ValueSource} states where a value comes from.
	 */
	public enum ValueSource {
		/**
		 * Listed in the order the value is resolved in reverse; enrichSchema picks PROVIDED first,
		 * then SYSTEM_PROPERTY, then ENVIRONMENT_VARIABLE, else NONE.
		 */
		ENVIRONMENT_VARIABLE, SYSTEM_PROPERTY, PROVIDED, NONE
	}

	// /////////////////////////////////////////////////////////////////////////
	// C O N S T A N T S:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * The {@link Concept} to be used as key for the system property name.
	 */
	public static final Concept<String> SYSTEM_PROPERTY_NAME = new Concept<>( "SYSTEM_PROPERTY_NAME", String.class, "The name of the associated JVM system property." );

	/**
	 * The {@link Concept} to be used as key for the system property value.
	 */
	public static final Concept<Object> SYSTEM_PROPERTY_VALUE = new Concept<>( "SYSTEM_PROPERTY_VALUE", Object.class, "The value of the according JVM system property." );

	/**
	 * The {@link Concept} to be used as key for the environment variable name.
	 */
	public static final Concept<String> ENVIRONMENT_VARIABLE_NAME = new Concept<>( "ENVIRONMENT_VARIABLE_NAME", String.class, "The name of the associated environment variable." );

	/**
	 * The {@link Concept} to be used as key for the environment variable value.
	 */
	public static final Concept<Object> ENVIRONMENT_VARIABLE_VALUE = new Concept<>( "ENVIRONMENT_VARIABLE_VALUE", Object.class, "The value of the according environment variable." );

	/**
	 * The {@link Concept} to be used as key for the provided name.
	 */
	public static final Concept<String> PROVIDED_NAME = new Concept<>( "PROVIDED_NAME", String.class, "The given (programmatically provided) name." );

	/**
	 * The {@link Concept} to be used as key for the provided value.
	 */
	public static final Concept<Object> PROVIDED_VALUE = new Concept<>( "PROVIDED_VALUE", Object.class, "The given (programmatically provided) value." );

	/**
	 * The {@link Concept} to be used as key for the source of the value.
	 */
	public static final Concept<ValueSource> VALUE_SOURCE = new Concept<>( "VALUE_SOURCE", ValueSource.class, "The source of the value." );

	// /////////////////////////////////////////////////////////////////////////
	// M E M B E R S:
	// /////////////////////////////////////////////////////////////////////////

	private final Map<String, RegistryItem> _registry = new LinkedHashMap<>();
	/**
	 * Either null or a non-empty normalized name, never an empty string; null means derived names
	 * get no prefix.
	 */
	private final String _configurationNamespace;

	// /////////////////////////////////////////////////////////////////////////
	// C O N S T R U C T O R S:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Instantiates a new options.
	 */
	public Options() {
		// No namespace and no registered options, yet get() still falls back to system properties
		// and environment variables under derived names.
		_configurationNamespace = null;
	}

	/**
	 * Instantiates a new options.
	 *
	 * @param aBuilder the builder
	 */
	protected Options( Builder aBuilder ) {
		super( aBuilder );
		_configurationNamespace = null;
	}

	/**
	 * Instantiates a new options.
	 *
	 * @param aBuilder the builder
	 * @param aConfigurationNamespace Namespace for the
	 *        {@link SystemProperty}'s and {@link EnvironmentVariable}'s.
	 */
	protected Options( Builder aBuilder, String aConfigurationNamespace ) {
		super( aBuilder );
		// A namespace that normalizes to empty is stored as null, so it adds no prefix.
		_configurationNamespace = toConfigurationNamespace( aConfigurationNamespace );
	}

	/**
	 * Instantiates a new options.
	 *
	 * @param aBuilder the builder
	 * @param aOptions the enumeration holding the options
	 */
	protected Options( Builder aBuilder, Class<? extends Enum<?>> aOptions ) {
		this( aBuilder, null, aOptions );
	}

	/**
	 * Instantiates a new options.
	 *
	 * @param aBuilder the builder
	 * @param aConfigurationNamespace the configuration namespace
	 * @param aOptions the options
	 */
	protected Options( Builder aBuilder, String aConfigurationNamespace, Class<? extends Enum<?>> aOptions ) {
		// Registering must come before copying the builder's properties, because put() only
		// type-checks keys already in the registry; reversed, no value would be checked.
		_configurationNamespace = toConfigurationNamespace( aConfigurationNamespace );
		// A null enum class throws a NullPointerException in register().
		register( aOptions );
		for ( String eKey : aBuilder.getProperties().keySet() ) {
			put( eKey, aBuilder.getProperties().get( eKey ) );
		}
	}

	/**
	 * Instantiates a new options.
	 *
	 * @param aBuilder the builder
	 * @param aOptions the array holding all the {@link Option} instances
	 */
	protected Options( Builder aBuilder, Option<?>... aOptions ) {
		this( aBuilder, null, aOptions );
	}

	/**
	 * Instantiates a new options.
	 *
	 * @param aBuilder the builder
	 * @param aConfigurationNamespace the namespace for deriving
	 *        {@link SystemProperty}'s and {@link EnvironmentVariable}'s.
	 * @param aOptions the options
	 */
	protected Options( Builder aBuilder, String aConfigurationNamespace, Option<?>... aOptions ) {
		_configurationNamespace = toConfigurationNamespace( aConfigurationNamespace );
		// Same order as the enum constructor: options first, so every builder property passes the
		// type check in put().
		register( aOptions );
		for ( Map.Entry<String, Object> eEntry : aBuilder.getProperties().entrySet() ) {
			put( eEntry.getKey(), eEntry.getValue() );
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// P U B L I C :
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Retrieves the configuration namespace.
	 * 
	 * @return The configuration namespace.
	 */
	public String getConfigurationNamespace() {
		return _configurationNamespace;
	}

	/**
	 * Returns the external name the given term is stored under.
	 * 
	 * @param aTerm The term for which to get the external name.
	 * 
	 * @return The according external name.
	 * 
	 * @throws NullPointerException thrown in case the given {@link Term}
	 *         parameter is null.
	 */
	public String toExternalName( Term<?> aTerm ) {
		Objects.requireNonNull( aTerm, "term" );
		return toDerivedExternalName( aTerm.getName() );
	}

	/**
	 * Returns the name of the system property the given term is stored under.
	 * 
	 * @param aTerm The term for which to get the system property's name.
	 * 
	 * @return The according system property's name.
	 * 
	 * @throws NullPointerException thrown in case the given {@link Term}
	 *         parameter is null.
	 */
	public String toExternalSystemPropertyName( Term<?> aTerm ) {
		Objects.requireNonNull( aTerm, "term" );
		// A name carried by the term itself wins over the registry and over derivation.
		if ( aTerm instanceof SystemPropertyNameAccessor theAccessor && theAccessor.getSystemPropertyName() != null ) {
			return theAccessor.getSystemPropertyName();
		}
		RegistryItem theDescriptor = getOption( aTerm.getName() );
		// The registered name is returned even if it differs from what derivation would give for
		// this term.
		return theDescriptor != null ? theDescriptor.systemPropertyName : toExternalName( aTerm );
	}

	/**
	 * Returns the name of the environment variable the given term is stored
	 * under.
	 * 
	 * @param aTerm The term for which to get the environment variable's name.
	 * 
	 * @return The name of the environment variable for the given term.
	 * 
	 * @throws NullPointerException thrown in case the given {@link Term}
	 *         parameter is null.
	 */
	public String toExternalEnvironmentVariableName( Term<?> aTerm ) {
		Objects.requireNonNull( aTerm, "term" );
		if ( aTerm instanceof EnvironmentVariableNameAccessor theAccessor && theAccessor.getEnvironmentVariableName() != null ) {
			return theAccessor.getEnvironmentVariableName();
		}
		// With only a system property name set, the environment variable name is derived from that
		// name, not from the term's name, so both stay paired.
		if ( aTerm instanceof SystemPropertyNameAccessor theAccessor && theAccessor.getSystemPropertyName() != null ) {
			return toDerivedEnvironmentVariableName( theAccessor.getSystemPropertyName() );
		}
		RegistryItem theDescriptor = getOption( aTerm.getName() );
		// Registry entries hold names fixed at registration; only unregistered terms are derived
		// here, with the namespace applied.
		return theDescriptor != null ? theDescriptor.environmentVariableName : toDerivedEnvironmentVariableName( toExternalName( aTerm ) );
	}

	// @formatter:off
	/**
	 * Gets the value associated with the specified key. In case the value
	 * associated with the specified key is <code>null</code>, then the according
	 * Java system property and then the according environment variable is
	 * queried (see {@link #toExternalSystemPropertyName(Term)}).
	 *
	 * {@inheritDoc}
	 */
	@Override
	public Object get( Object aKey ) {
		// Resolution order: a provided value, then the system property, then the environment
		// variable; the fallbacks are only consulted while the result is still null.
		Object theValue = super.get( aKey );
		if ( theValue == null && aKey != null ) {
			RegistryItem theDescriptor = _registry.get( aKey.toString() );
			String theKey = theDescriptor != null ? theDescriptor.systemPropertyName : toDerivedExternalName( aKey.toString() );
			// System.getProperty and System.getenv throw a NullPointerException on a null name, so
			// a null name skips that lookup.
			if ( theKey != null ) {
				theValue = System.getProperty( theKey );
			}
			if ( theValue == null ) {
				// The unregistered fallback derives the environment variable name from the
				// namespaced system property name, matching register() and enrichSchema().
				theKey = theDescriptor != null ? theDescriptor.environmentVariableName : toDerivedEnvironmentVariableName( toDerivedExternalName( aKey.toString() ) );
				if ( theKey != null ) {
					theValue = System.getenv( theKey );
				}
			}
		}
		return theValue;
	}
	// @formatter:on

	/**
	 * Gets the by the {@link Taxonomy} defined value; e.g. by value key(which
	 * is basically a type-safe and value-typed {@link Enum}).
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Object get( Enum<?> aKey ) {
		// Same key rule as register(Class), so enum lookups hit the entries registered from that
		// enum.
		String theKey = ( aKey instanceof UnsafeTaxon theTaxon ) ? theTaxon.getName() : Taxonomy.toNormalized( aKey.name() );
		return get( theKey );
	}

	/**
	 * Gets the by the {@link Taxonomy} defined value; e.g. by value key(which
	 * is basically a type-safe and value-typed {@link Enum}). The
	 * {@link SimpleType} value is provided by the
	 * {@link SimpleType#toSimpleType(Object, Class)} method.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public <T> T get( String aKey, Class<T> aType ) {
		// Values from system properties and environment variables arrive as strings, so conversion
		// to the requested type is needed; the default here is null.
		return SimpleType.toSimpleType( get( aKey ), aType, null );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> T getOr( String aKey, Class<T> aType, T aValue ) {
		return SimpleType.toSimpleType( get( aKey ), aType, aValue );
	}

	/**
	 * Gets the by the {@link Taxonomy} defined value; e.g. by value key(which
	 * is basically a type-safe and value-typed {@link Enum}). The
	 * {@link SimpleType} value is provided by the
	 * {@link SimpleType#toSimpleType(Object, Class)} method.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public <T> T get( Enum<?> aKey, Class<T> aType ) {
		return SimpleType.toSimpleType( get( aKey ), aType, null );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> T getOr( Enum<?> aKey, Class<T> aType, T aValue ) {
		return SimpleType.toSimpleType( get( aKey ), aType, aValue );
	}

	/**
	 * Gets the by the {@link Taxonomy} defined value; e.g. by value key(which
	 * is basically a type-safe and value-typed {@link Enum}). The
	 * {@link SimpleType} value is provided by the
	 * {@link SimpleType#toSimpleType(Object, Class)} method.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public <T> T get( Concept<T> aConcept ) {
		return SimpleType.toSimpleType( get( aConcept.getName() ), aConcept.getType(), null );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> T getOr( Concept<T> aConcept, T aValue ) {
		return SimpleType.toSimpleType( get( aConcept.getName() ), aConcept.getType(), aValue );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object put( String aKey, Object aValue ) {
		// Null values skip the check and are always stored.
		if ( aValue != null ) {
			RegistryItem theOption = _registry.get( aKey );
			// Only registered keys with a known type are checked; unregistered keys accept any
			// value.
			if ( theOption != null && theOption.type != null && !theOption.type.isInstance( aValue ) ) {
				// Thrown before super.put, so the map keeps its previous value.
				throw new IllegalArgumentException( "Unexpected type <" + aValue.getClass().getName() + "> with value <" + aValue + "> for the registered option \"" + aKey + "\" with the registered type <" + theOption.type.getName() + ">!" );
			}
		}
		return super.put( aKey, aValue );
	}

	/**
	 * Converts this structure to a {@link Schema} instance.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public Schema toSchema() {
		return toSchema( null );
	}

	// /////////////////////////////////////////////////////////////////////////
	// B U I L D E R :
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * The Class Builder.
	 */
	public static class Builder extends Settings.Builder {

		// /////////////////////////////////////////////////////////////////////
		// M E T H O D S :
		// /////////////////////////////////////////////////////////////////////

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Builder withProperty( String aKey, Object aValue ) {
			super.withProperty( aKey, aValue );
			return this;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Builder withProperty( String aNamespace, String aProperty, Object aValue ) {
			super.withProperty( aNamespace, aProperty, aValue );
			return this;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Builder withProperty( Enum aKey, Object aValue ) {
			super.withProperty( aKey, aValue );
			return this;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Builder withProperties( Map<String, Object> aProperties ) {
			super.withProperties( aProperties );
			return this;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public <T> Builder withProperty( Taxon<T> aKey, T aValue ) {
			super.withProperty( aKey, aValue );
			return this;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Options build() {
			// Builds without namespace or options, so no registry entries and no type checks.
			return new Options( this );
		}

		/**
		 * Gets the properties.
		 *
		 * @return the properties
		 */
		private Map<String, Object> getProperties() {
			// Lets the constructors read the builder's collected properties directly.
			return properties;
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// S T A T I C :
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Builds an {@link Options} starter {@link Builder}.
	 * 
	 * @return The according {@link Options} {@link Builder}.
	 */
	public static Builder builder() {
		return new Builder();
	}

	// /////////////////////////////////////////////////////////////////////////
	// P R O T E C T E D :
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Enriches the {@link Schema} found in the {@link Builder} with the
	 * according information from the given {@link Node}.
	 *
	 * @param aBuilder the builder in which to enrich the {@link Schema}.
	 * @param aNode {@link Node} holding the meta data for the export.
	 * @param aOptions the options
	 */
	@Override
	protected void enrichSchema( Schema.Builder aBuilder, Node aNode, DiagnosticOptions aOptions ) {
		// Nodes without a value get no option data.
		if ( aNode.value == null ) {
			return;
		}
		// -----------------------------------------------------------------------------------------
		// Options specific:
		// -----------------------------------------------------------------------------------------
		String theKey = aNode.fullKey;
		// Currently processed value (can be backed by different sources):
		Object theValue = get( theKey );
		// Programmatically provided value:
		Object theProvidedValue = super.get( theKey );
		RegistryItem theDescriptor = getOption( theKey );
		String theSystemPropertyName = null;
		String theEnvironmentVariableName = null;
		Class<?> theType = null;
		if ( theDescriptor != null ) {
			if ( theDescriptor.description != null ) {
				aBuilder.withDescription( theDescriptor.description );
			}
			theSystemPropertyName = theDescriptor.systemPropertyName;
			theEnvironmentVariableName = theDescriptor.environmentVariableName;
			theType = theDescriptor.type;
		}
		// Unregistered keys get names derived the same way as in get(), so the schema reports the
		// names actually queried.
		theSystemPropertyName = theSystemPropertyName != null ? theSystemPropertyName : toDerivedExternalName( theKey );
		theEnvironmentVariableName = theEnvironmentVariableName != null ? theEnvironmentVariableName : toDerivedEnvironmentVariableName( theSystemPropertyName );
		// -----------------------------------------------------------------------------------------
		// Options specific:
		// -----------------------------------------------------------------------------------------
		if ( theType != null ) {
			// A registered type always sets type and converted value, even when the raw value came
			// from a string source.
			theValue = SimpleType.toSimpleType( theValue, theType, null );
			aBuilder.withType( theType ).withValue( theValue );
		}
		else if ( theValue != aNode.value ) {
			aBuilder.withValue( theValue );
		}
		Object theSystemPropertyValue = System.getProperty( theSystemPropertyName );
		Object theEnvironmentVariableValue = System.getenv( theEnvironmentVariableName );
		aBuilder.withProperty( PROVIDED_NAME.getName(), theKey );
		aBuilder.withProperty( PROVIDED_VALUE.getName(), theProvidedValue );
		aBuilder.withProperty( SYSTEM_PROPERTY_NAME.getName(), theSystemPropertyName );
		aBuilder.withProperty( SYSTEM_PROPERTY_VALUE.getName(), theSystemPropertyValue );
		aBuilder.withProperty( ENVIRONMENT_VARIABLE_NAME.getName(), theEnvironmentVariableName );
		aBuilder.withProperty( ENVIRONMENT_VARIABLE_VALUE.getName(), theEnvironmentVariableValue );
		// Same precedence as get(): provided beats system property, which beats environment
		// variable.
		aBuilder.withProperty( VALUE_SOURCE.getName(), theProvidedValue != null ? ValueSource.PROVIDED : theSystemPropertyValue != null ? ValueSource.SYSTEM_PROPERTY : theEnvironmentVariableValue != null ? ValueSource.ENVIRONMENT_VARIABLE : ValueSource.NONE );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Map<String, Object> toSchemaProperties() {
		Map<String, Object> theProperties = super.toSchemaProperties();
		// Adds registered keys that have no provided value but resolve through a system property
		// or environment variable, so they show up in the schema.
		for ( var eKey : _registry.keySet() ) {
			// Provided entries are never overwritten here.
			if ( theProperties.get( eKey ) == null ) {
				Object theValue = get( eKey );
				if ( theValue != null ) {
					theProperties.put( eKey, theValue );
				}
			}
		}
		return theProperties;
	}

	/**
	 * Register the options as obtained by a {@link Taxonomy}.
	 *
	 * @param aOptions The options to add.
	 */
	protected void register( Class<? extends Enum<?>> aOptions ) {
		// Each enum constant becomes one registry entry.
		for ( Enum<?> eElement : aOptions.getEnumConstants() ) {
			String eEnvironmentVariable = null;
			String eSystemProperty = null;
			String eDescription = null;
			Class<?> eType = null;
			// UnsafeOption's defaults return null names, so plain options fall through to
			// derivation below.
			if ( eElement instanceof UnsafeOption eOption ) {
				eSystemProperty = eOption.getSystemPropertyName();
				eEnvironmentVariable = eOption.getEnvironmentVariableName();
				eDescription = eOption.getDescription();
				eType = eOption.getType();
			}
			String theKey;
			// The key rule matches get(Enum), keeping registration and lookup in step.
			if ( eElement instanceof UnsafeTaxon eTaxon ) {
				theKey = eTaxon.getName();
			}
			else {
				theKey = Taxonomy.toNormalized( eElement.name() );
			}
			eSystemProperty = eSystemProperty != null ? eSystemProperty : toDerivedExternalName( theKey );
			// Derived from the system property name, explicit or derived, so both names stay
			// paired.
			eEnvironmentVariable = eEnvironmentVariable != null ? eEnvironmentVariable : toDerivedEnvironmentVariableName( eSystemProperty );
			// A duplicate key replaces the earlier entry but keeps its original position in the
			// LinkedHashMap.
			_registry.put( theKey, new RegistryItem( eSystemProperty, eEnvironmentVariable, eType, eDescription ) );
		}
	}

	/**
	 * Registers the options to be looked up for associated system properties.
	 * 
	 * @param aOptions The values registered.
	 */
	protected void register( Option<?>... aOptions ) {
		// A null array and null elements are ignored rather than rejected.
		if ( aOptions == null ) {
			return;
		}
		for ( Option<?> eOption : aOptions ) {
			if ( eOption != null ) {
				// These lookups consult the registry, so an option without explicit names reuses
				// names already registered under the same key.
				String theSystemPropertyName = toExternalSystemPropertyName( eOption );
				String theEnvironmentVariableName = toExternalEnvironmentVariableName( eOption );
				_registry.put( eOption.getName(), new RegistryItem( theSystemPropertyName, theEnvironmentVariableName, eOption.getType(), eOption.getDescription() ) );
			}
		}
	}

	/**
	 * Retrieves the {@link RegistryItem} registered for the given key (the
	 * process of registering an {@link Option} is handled by the
	 * constructor).
	 * 
	 * @param aKey The key for which to get the {@link RegistryItem}.
	 * 
	 * @return The {@link RegistryItem} registered for the given key.
	 */
	protected RegistryItem getOption( String aKey ) {
		return _registry.get( aKey );
	}

	// /////////////////////////////////////////////////////////////////////////
	// P R I V A T E:
	// /////////////////////////////////////////////////////////////////////////

	private static String toConfigurationNamespace( String aConfigurationNamespace ) {
		// Returns null for a missing or empty namespace so that callers only have to check for
		// null.
		String theNamespace = SystemProperty.toSystemPropertyName( aConfigurationNamespace );
		return theNamespace != null && !theNamespace.isEmpty() ? theNamespace : null;
	}

	private String toDerivedExternalName( String aKey ) {
		String theKey = SystemProperty.toSystemPropertyName( aKey );
		// Adds the prefix only to a non-empty key: namespace, then NAMESPACE_SEPARATOR, then the
		// normalized key.
		if ( _configurationNamespace != null && theKey != null && !theKey.isEmpty() ) {
			return _configurationNamespace + Taxonomy.NAMESPACE_SEPARATOR + theKey;
		}
		return theKey;
	}

	private static String toDerivedEnvironmentVariableName( String aSystemPropertyName ) {
		return EnvironmentVariable.toEnvironmentVariableName( aSystemPropertyName );
	}

	/**
	 * Names are fixed at registration; type and description may be null, and a null type disables
	 * the check in put().
	 */
	private record RegistryItem(String systemPropertyName, String environmentVariableName, Class<?> type, String description) {}
}
