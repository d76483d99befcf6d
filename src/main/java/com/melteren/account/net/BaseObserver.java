/*
 * Adapts an RxJava 1 Observer of BaseResponse envelopes into three callbacks. onNext prints data,
 * code and message to standard output, then routes by isSuccess(). A success passes the whole
 * response to onSuccess; otherwise onCodeError gets the code and message. onError hands the
 * throwable to onFailure with a flag.
 */
package com.melteren.account.net;

import android.accounts.NetworkErrorException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        try {
            // onFailure gets false for these four connection-level exception types and true for
            // every other throwable.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, false);
            } else {
                onFailure(e, true);
            }


        } catch (Exception e1) {
            // An exception thrown by the subclass's onFailure is caught and printed here, so it
            // does not propagate out of onError.
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        System.out.println(tBaseResponse.getData());
        System.out.println(tBaseResponse.getCode());
        System.out.println(tBaseResponse.getMessage());


        if (tBaseResponse.isSuccess()) {
            onSuccess(tBaseResponse);
        } else {
            onCodeError(tBaseResponse.getCode(), tBaseResponse.getMessage());
        }
    }


    /**
     * 服务器返回错误码
     */
    public abstract void onCodeError(int tBaseResponse, String message);

    /**
     * 请求成功，正确的返回数据
     */
    public abstract void onSuccess(BaseResponse<T> baseResponse);

    /**
     * 请求失败，服务机连接
     */
    public abstract void onFailure(Throwable e, boolean isNetWorkError);


}
