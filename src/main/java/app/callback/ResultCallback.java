package app.callback;

/**
 * 请求结果回调接口
 * @param <T> 包含在回调里的返回类型
 */
public interface ResultCallback<T> {

    /**
     * 请求结果回调方法
     * @param errCode 错误码
     * @param msg 错误信息
     * @param t 返回的类型为 T 的实例数据
     */
    void onResult(int errCode, String msg, T t);

}
