/*
 * Empty marker event that FinishAfterAddCallback posts on the default EventBus once an account add
 * completes.
 */
package app.base;

public class RefreshGroupEvent {
}
