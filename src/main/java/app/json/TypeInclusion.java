/*
 * Five constants, PROPERTY through EXISTING_PROPERTY, with no fields or behaviour.
 */
package app.json;

public enum TypeInclusion
{
    PROPERTY,

    WRAPPER_OBJECT,

    WRAPPER_ARRAY,

    EXTERNAL_PROPERTY,

    EXISTING_PROPERTY
}
