/*
 * Empty public class with no fields, methods or state.
 */
package app.base;

public class AppBase {
}
