package org.zalmerel.schema;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link Schema} describes a tree of nodes, each node with an alias and its
 * entries such as the description, the type and the value.
 */
public class Schema {

	// /////////////////////////////////////////////////////////////////////////
	// CONSTANTS:
	// /////////////////////////////////////////////////////////////////////////

	private static final String DESCRIPTION = "DESCRIPTION";
	private static final String TYPE = "TYPE";
	private static final String VALUE = "VALUE";

	// /////////////////////////////////////////////////////////////////////////
	// MEMBERS:
	// /////////////////////////////////////////////////////////////////////////

	private final String _alias;
	private final Map<String, Object> _properties;
	private final List<Schema> _children;

	// /////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS:
	// /////////////////////////////////////////////////////////////////////////

	private Schema( Builder aBuilder ) {
		_alias = aBuilder._alias;
		_properties = new LinkedHashMap<>( aBuilder._properties );
		_children = new ArrayList<>( aBuilder._children );
	}

	// /////////////////////////////////////////////////////////////////////////
	// METHODS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Shows the tree, a node a line, indented by its depth, with the node's
	 * entries behind its alias.
	 * 
	 * @return The tree as text.
	 */
	@Override
	public String toString() {
		final StringBuilder theBuilder = new StringBuilder();
		toString( theBuilder, "" );
		return theBuilder.toString();
	}

	private void toString( StringBuilder aBuilder, String aIndent ) {
		aBuilder.append( aIndent ).append( _alias ).append( ' ' ).append( _properties ).append( System.lineSeparator() );
		for ( Schema eChild : _children ) {
			eChild.toString( aBuilder, aIndent + "\t" );
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// BUILDER:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * The {@link Builder} composes a {@link Schema} node.
	 */
	public static class Builder {

		private final String _alias;
		private final Map<String, Object> _properties = new LinkedHashMap<>();
		private final List<Schema> _children = new ArrayList<>();

		/**
		 * Instantiates a new builder for a node with the given alias.
		 *
		 * @param aAlias the alias of the node
		 */
		public Builder( String aAlias ) {
			_alias = aAlias;
		}

		/**
		 * Sets the description of the node.
		 *
		 * @param aDescription the description
		 * 
		 * @return This builder.
		 */
		public Builder withDescription( String aDescription ) {
			return withProperty( DESCRIPTION, aDescription );
		}

		/**
		 * Sets the type of the node.
		 *
		 * @param aType the type
		 * 
		 * @return This builder.
		 */
		public Builder withType( Class<?> aType ) {
			return withProperty( TYPE, aType );
		}

		/**
		 * Sets the value of the node.
		 *
		 * @param aValue the value
		 * 
		 * @return This builder.
		 */
		public Builder withValue( Object aValue ) {
			return withProperty( VALUE, aValue );
		}

		/**
		 * Sets an entry of the node.
		 *
		 * @param aKey the key
		 * @param aValue the value
		 * 
		 * @return This builder.
		 */
		public Builder withProperty( String aKey, Object aValue ) {
			_properties.put( aKey, aValue );
			return this;
		}

		/**
		 * Adds a nested node.
		 *
		 * @param aChild the nested node
		 * 
		 * @return This builder.
		 */
		public Builder withChild( Schema aChild ) {
			_children.add( aChild );
			return this;
		}

		/**
		 * Builds the {@link Schema} node.
		 *
		 * @return The {@link Schema}.
		 */
		public Schema build() {
			return new Schema( this );
		}
	}
}
