/*
 * Eleven constants with a private constructor that does nothing.
 */
package app.json;

public enum ValueKind
{
    ANY,

    NATURAL,

    SCALAR,

    ARRAY,

    OBJECT,

    NUMBER,

    NUMBER_FLOAT,

    NUMBER_INT,

    STRING,
    
    BOOLEAN,

    BINARY;

    private ValueKind() { }
}
