/*
 * Declares three Retrofit endpoints, relative to the base URL set in ApiService, each returning an
 * Observable of a BaseResponse envelope. Each parameter travels as a query string, even on the
 * POST.
 */
package com.melteren.account.net;

import com.melteren.account.bean.OrderType;
import com.melteren.account.bean.PayInfo;

import java.util.List;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiService {

    @GET("lp-api/v1/order/orderType")
    Observable<BaseResponse<List<OrderType>>> orderType();

    @POST("lp-api/v1/feedback/add")
    Observable<BaseResponse<Void>> feedback(@Query("content") String content);

    @GET("lp-api/v1/order/newPay")
    Observable<BaseResponse<PayInfo>> pay(@Query("vipType") String vipType);
}
