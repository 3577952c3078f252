/*
 * Declares a subtype of SignInStatus that adds no members of its own.
 */
package app.navigation;

public interface NavFlowCollector extends SignInStatus {
}
