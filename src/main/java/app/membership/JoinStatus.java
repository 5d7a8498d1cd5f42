/*
 * Two values telling whether a member has joined or not.
 */
package app.membership;

public enum JoinStatus{
    JOINED,
    NOT_JOINED,

}
