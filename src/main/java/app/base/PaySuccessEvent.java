/*
 * Empty marker event that WXPayEntryActivity posts on the default EventBus after a successful
 * WeChat pay.
 */
package app.base;

public class PaySuccessEvent {
}
