/*
 * Fills the VIP screen's price labels from the server's list of order types. Ids 9, 10 and 11 each
 * set one original-price label and one current-price label, and any other id is skipped. The error
 * and failure callbacks do nothing, so the labels keep whatever text they had.
 */
package app.ui.callback;

import android.widget.TextView;

import com.melteren.account.bean.OrderType;
import com.melteren.account.net.BaseObserver;
import com.melteren.account.net.BaseResponse;
import com.melteren.account.ui.activity.VipActivity;

import java.util.List;

public class VipPriceObserver extends BaseObserver<List<OrderType>> {
    public final VipActivity activity;

    public VipPriceObserver(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void onCodeError(int code, String message) {
    }

    @Override
    public void onFailure(Throwable throwable, boolean isNetWorkError) {
    }

    @Override
    public void onSuccess(BaseResponse<List<OrderType>> baseResponse) {
        // getData must return a list; a null value throws when the loop starts.
        for (OrderType orderType : baseResponse.getData()) {
            TextView textView;
            String format;
            if (orderType.getId() == 9) {
                // Prices arrive in hundredths and are shown with two decimals. For example, a
                // source price of 1800 becomes 18.00.
                this.activity.mouthVipSourcePrice.setText(String.format("%.2f", orderType.getSourcePrice() / 100.0f));
                textView = this.activity.mouthVipCurrentPrice;
                format = String.format("%.2f", orderType.getPrice() / 100.0f);
            } else if (orderType.getId() == 10) {
                this.activity.seasonVipSourcePrice.setText(String.format("%.2f", orderType.getSourcePrice() / 100.0f));
                textView = this.activity.seasonVipCurrentPrice;
                format = String.format("%.2f", orderType.getPrice() / 100.0f);
            } else if (orderType.getId() == 11) {
                this.activity.yearVipSourcePrice.setText(String.format("%.2f", orderType.getSourcePrice() / 100.0f));
                textView = this.activity.yearVipCurrentPrice;
                format = String.format("%.2f", orderType.getPrice() / 100.0f);
            } else {
                // continue skips the shared setText below, which needs textView and format to be
                // set.
                continue;
            }
            textView.setText(format);
        }
    }
}
