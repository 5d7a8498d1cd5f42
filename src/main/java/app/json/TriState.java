/*
 * Three values: TRUE, FALSE, and a separate DEFAULT state.
 */
package app.json;

public enum TriState
{
    TRUE,
    FALSE,
    DEFAULT;
}
