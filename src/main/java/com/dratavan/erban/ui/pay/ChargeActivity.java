/*
 * Wallet screen that lists charge products, starts a payment for the tapped one and shows the
 * diamond balance. onCreate builds the list, fetches the products for CHARGE_CHANNEL and the
 * current uid, then calls loadWallet. A tapped product opens SelectPayTypeDialog with its id and
 * formatted price. When PaymentActivity comes back with its REQUEST_CODE and RESULT_OK,
 * onActivityResult shows the result message and calls loadWallet again to fetch the balance anew.
 */
package com.dratavan.erban.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.firstcharge.SelectPayTypeDialog;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.pay.activity.GiveGoldActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.result.ChargeProdInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

/**
 * The wallet: the diamond balance, the charge products, each paid through the payment channel
 * (SelectPayTypeDialog, then PaymentActivity), and the way to the diamond transfer.
 */
public class ChargeActivity extends BaseActivity {

    /** The charge channel of the wallet's products. */
    private static final int CHARGE_CHANNEL = 1;

    /**
     * Written only by loadWallet's success callback.
     */
    private TextView balance;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initTitleBar(getString(R.string.pages_wallet));
        balance = findViewById(R.id.tv_text_gold);
        findViewById(R.id.tv_give_gold).setOnClickListener(v -> start(GiveGoldActivity.class));
        BaseQuickAdapter<ChargeProdInfo, BaseViewHolder> adapter =
                new BaseQuickAdapter<ChargeProdInfo, BaseViewHolder>(R.layout.item_charge_product) {
                    @Override
                    protected void convert(BaseViewHolder helper, ChargeProdInfo item) {
                        helper.setText(R.id.tv_title, item.getChargeProdTitle());
                        // The row and the dialog both format getMoney with pages_money, so the
                        // price on the row matches the price passed to the dialog.
                        helper.setText(R.id.tv_money, getString(R.string.pages_money, item.getMoney()));
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            ChargeProdInfo item = adapter.getItem(position);
            // The dialog gets the product id together with the price string, already formatted.
            SelectPayTypeDialog.Companion.newInstance(item.getChargeProdId(), getString(R.string.pages_money, item.getMoney()))
                    .show(this);
        });
        RecyclerView products = findViewById(R.id.recycler_view);
        products.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(products);
        // Products and balance load independently. A failure in either only toasts its message and
        // leaves the other untouched.
        mCompositeDisposable.add(PayModel.get().getChargeList(CHARGE_CHANNEL, AuthModel.get().getCurrentUid())
                .compose(RxHelper.bindContext(this))
                .subscribe(result -> adapter.setNewData(result.getList()), e -> toast(e.getMessage())));
        loadWallet();
    }

    /**
     * Called once from onCreate and again after each successful payment result. Each call adds a
     * new subscription to mCompositeDisposable.
     */
    private void loadWallet() {
        mCompositeDisposable.add(PayModel.get().getWalletInfo()
                .compose(RxHelper.bindContext(this))
                .subscribe(info -> balance.setText(getString(R.string.gold_num_text, info.getDiamondNum())),
                        e -> toast(e.getMessage())));
    }

    /** The payment's answer: its message is shown and the balance loaded again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a non-OK result or a missing intent is ignored, and the balance
        // is not reloaded.
        if (requestCode == PaymentActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            PaymentResult result = data.getParcelableExtra(PaymentActivity.KEY_PAY_RESULT);
            toast(result.getMsg());
            loadWallet();
        }
    }
}
