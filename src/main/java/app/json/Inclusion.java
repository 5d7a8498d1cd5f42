/*
 * Seven constants, ALWAYS through USE_DEFAULTS, with no fields or behaviour.
 */
package app.json;

public enum Inclusion
{
    ALWAYS,

    NON_NULL,

    NON_ABSENT,

    NON_EMPTY,

    NON_DEFAULT,

    CUSTOM,

     USE_DEFAULTS
     ;
}
