package org.zalmerel.runtime;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.zalmerel.ontology.Concept;
import org.zalmerel.ontology.Taxon;
import org.zalmerel.ontology.Taxonomy;
import org.zalmerel.ontology.UnsafeTaxon;
import org.zalmerel.schema.Schema;
import org.zalmerel.struct.SimpleType;

/**
 * The {@link Settings} is a {@link Map} of configuration values by their keys,
 * which may be namespaced (separated by the
 * {@link Taxonomy#NAMESPACE_SEPARATOR}), composed by a {@link Builder} and
 * exported to a {@link Schema}.
 */
public class Settings extends LinkedHashMap<String, Object> {

	// /////////////////////////////////////////////////////////////////////////
	// STATIC:
	// /////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1L;

	// /////////////////////////////////////////////////////////////////////////
	// TYPES:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * A {@link Node} of the key tree exported to a {@link Schema}: a node
	 * which only stands for a namespace has the value null.
	 */
	protected static class Node {

		/**
		 * The key of the node including its namespaces.
		 */
		public final String fullKey;

		/**
		 * The value of the node.
		 */
		public Object value;

		private final String _alias;
		private final Map<String, Node> _children = new LinkedHashMap<>();

		private Node( String aAlias, String aFullKey ) {
			_alias = aAlias;
			fullKey = aFullKey;
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Instantiates new empty settings.
	 */
	public Settings() {}

	/**
	 * Instantiates new settings with the builder's properties.
	 *
	 * @param aBuilder the builder
	 */
	protected Settings( Builder aBuilder ) {
		// Copies without calling the overridable put(), as a subclass is not yet set up:
		super( aBuilder.properties );
	}

	// /////////////////////////////////////////////////////////////////////////
	// METHODS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the value for the key of the given {@link Enum}: the name of an
	 * {@link UnsafeTaxon}, else the normalized constant's name.
	 * 
	 * @param aKey The key.
	 * 
	 * @return The value.
	 */
	public Object get( Enum<?> aKey ) {
		return get( toKey( aKey ) );
	}

	/**
	 * Gets the value for the key converted to the given type.
	 *
	 * @param <T> The type of the value.
	 * @param aKey The key.
	 * @param aType The type of the value.
	 * 
	 * @return The value or null if there is none.
	 */
	public <T> T get( String aKey, Class<T> aType ) {
		return SimpleType.toSimpleType( get( aKey ), aType, null );
	}

	/**
	 * Gets the value for the key converted to the given type.
	 *
	 * @param <T> The type of the value.
	 * @param aKey The key.
	 * @param aType The type of the value.
	 * @param aValue The value returned if there is none.
	 * 
	 * @return The value or the given one if there is none.
	 */
	public <T> T getOr( String aKey, Class<T> aType, T aValue ) {
		return SimpleType.toSimpleType( get( aKey ), aType, aValue );
	}

	/**
	 * Gets the value for the {@link Enum}'s key converted to the given type.
	 *
	 * @param <T> The type of the value.
	 * @param aKey The key.
	 * @param aType The type of the value.
	 * 
	 * @return The value or null if there is none.
	 */
	public <T> T get( Enum<?> aKey, Class<T> aType ) {
		return SimpleType.toSimpleType( get( aKey ), aType, null );
	}

	/**
	 * Gets the value for the {@link Enum}'s key converted to the given type.
	 *
	 * @param <T> The type of the value.
	 * @param aKey The key.
	 * @param aType The type of the value.
	 * @param aValue The value returned if there is none.
	 * 
	 * @return The value or the given one if there is none.
	 */
	public <T> T getOr( Enum<?> aKey, Class<T> aType, T aValue ) {
		return SimpleType.toSimpleType( get( aKey ), aType, aValue );
	}

	/**
	 * Gets the value for the {@link Concept}'s name converted to its type.
	 *
	 * @param <T> The type of the value.
	 * @param aConcept The concept.
	 * 
	 * @return The value or null if there is none.
	 */
	public <T> T get( Concept<T> aConcept ) {
		return SimpleType.toSimpleType( get( aConcept.getName() ), aConcept.getType(), null );
	}

	/**
	 * Gets the value for the {@link Concept}'s name converted to its type.
	 *
	 * @param <T> The type of the value.
	 * @param aConcept The concept.
	 * @param aValue The value returned if there is none.
	 * 
	 * @return The value or the given one if there is none.
	 */
	public <T> T getOr( Concept<T> aConcept, T aValue ) {
		return SimpleType.toSimpleType( get( aConcept.getName() ), aConcept.getType(), aValue );
	}

	/**
	 * Converts this structure to a {@link Schema} instance.
	 * 
	 * @return The {@link Schema}.
	 */
	public Schema toSchema() {
		return toSchema( null );
	}

	/**
	 * Converts this structure to a {@link Schema} instance: a node for every
	 * namespace and key, each key's node with its value.
	 * 
	 * @param aOptions The options of the export.
	 * 
	 * @return The {@link Schema}.
	 */
	public Schema toSchema( DiagnosticOptions aOptions ) {
		final Node theRoot = new Node( getClass().getSimpleName(), null );
		for ( Map.Entry<String, Object> eEntry : toSchemaProperties().entrySet() ) {
			Node eNode = theRoot;
			for ( String eAlias : eEntry.getKey().split( Pattern.quote( Taxonomy.NAMESPACE_SEPARATOR ) ) ) {
				final String eFullKey = eNode.fullKey != null ? eNode.fullKey + Taxonomy.NAMESPACE_SEPARATOR + eAlias : eAlias;
				eNode = eNode._children.computeIfAbsent( eAlias, eKey -> new Node( eKey, eFullKey ) );
			}
			eNode.value = eEntry.getValue();
		}
		return toSchema( theRoot, aOptions );
	}

	// /////////////////////////////////////////////////////////////////////////
	// HOOKS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Retrieves the entries to be exported to a {@link Schema}.
	 * 
	 * @return The provided entries.
	 */
	protected Map<String, Object> toSchemaProperties() {
		return new LinkedHashMap<>( this );
	}

	/**
	 * Hook for enriching the {@link Schema} node of the given {@link Node}.
	 *
	 * @param aBuilder the builder of the node's {@link Schema}.
	 * @param aNode the {@link Node} being exported.
	 * @param aOptions the options of the export
	 */
	protected void enrichSchema( Schema.Builder aBuilder, Node aNode, DiagnosticOptions aOptions ) {}

	// /////////////////////////////////////////////////////////////////////////
	// BUILDER:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * The {@link Builder} collects the properties of the {@link Settings}.
	 */
	public static class Builder {

		/**
		 * The collected properties.
		 */
		protected final Map<String, Object> properties = new LinkedHashMap<>();

		/**
		 * Adds a property.
		 *
		 * @param aKey the key
		 * @param aValue the value
		 * 
		 * @return This builder.
		 */
		public Builder withProperty( String aKey, Object aValue ) {
			properties.put( aKey, aValue );
			return this;
		}

		/**
		 * Adds a property within a namespace.
		 *
		 * @param aNamespace the namespace
		 * @param aProperty the property's name within the namespace
		 * @param aValue the value
		 * 
		 * @return This builder.
		 */
		public Builder withProperty( String aNamespace, String aProperty, Object aValue ) {
			return withProperty( aNamespace + Taxonomy.NAMESPACE_SEPARATOR + aProperty, aValue );
		}

		/**
		 * Adds a property for the key of the given {@link Enum}.
		 *
		 * @param aKey the key
		 * @param aValue the value
		 * 
		 * @return This builder.
		 */
		public Builder withProperty( Enum<?> aKey, Object aValue ) {
			return withProperty( toKey( aKey ), aValue );
		}

		/**
		 * Adds the given properties.
		 *
		 * @param aProperties the properties
		 * 
		 * @return This builder.
		 */
		public Builder withProperties( Map<String, Object> aProperties ) {
			properties.putAll( aProperties );
			return this;
		}

		/**
		 * Adds a property for the name of the given {@link Taxon}.
		 *
		 * @param <T> the type of the value
		 * @param aKey the key
		 * @param aValue the value
		 * 
		 * @return This builder.
		 */
		public <T> Builder withProperty( Taxon<T> aKey, T aValue ) {
			return withProperty( aKey.getName(), aValue );
		}

		/**
		 * Builds the {@link Settings}.
		 *
		 * @return The {@link Settings}.
		 */
		public Settings build() {
			return new Settings( this );
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// PRIVATE:
	// /////////////////////////////////////////////////////////////////////////

	private Schema toSchema( Node aNode, DiagnosticOptions aOptions ) {
		final Schema.Builder theBuilder = new Schema.Builder( aNode._alias );
		if ( aNode.value != null ) {
			theBuilder.withValue( aNode.value );
		}
		enrichSchema( theBuilder, aNode, aOptions );
		for ( Node eChild : aNode._children.values() ) {
			theBuilder.withChild( toSchema( eChild, aOptions ) );
		}
		return theBuilder.build();
	}

	private static String toKey( Enum<?> aKey ) {
		return ( aKey instanceof UnsafeTaxon theTaxon ) ? theTaxon.getName() : Taxonomy.toNormalized( aKey.name() );
	}
}
