package app.callback;

/**
 * 请求结果回调接口
 */
public interface SimpleCallback {

    /**
     * 请求结果回调方法
     * @param errCode 错误码
     * @param msg 错误信息
     */
    void onResult(int errCode, String msg);

}
