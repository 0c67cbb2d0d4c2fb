/*
 * Hosts the paging retail product screen. A data-bound layout is built with a PagingViewModule, a
 * product grid is set up, and the top-level category list is filled whenever the view model's
 * category LiveData changes. Product and category adapters are created in initView after the view
 * exists. The fragment registers with EventBus and also takes order-event, scale-weight and
 * barcode-scan callbacks.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.FragmentRetailProductPagingBinding;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.event.RetailProductNeedRefreshEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagingProductFragment extends BaseFragment implements OrderEventHub.EventWatcher, WeightParsedListener, ScanGunKeyEventHelper.OnScanListener {

    private FragmentRetailProductPagingBinding binding;
    private PagingViewModule pagingVM;

    private PagingProductsAdapter productsAdapter; //商品适配器
    private GridLayoutManager productManager; //商品排列类型

    private PagingMainCateAdapter mainCateAdapter;

    private HashMap<String, ArrayList<Product>> mMapProOfCate = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment framework adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_retail_product_paging, container, false);
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // fragment is active.
        binding.setLifecycleOwner(this);

        pagingVM = new PagingViewModule();
        binding.setVM(pagingVM);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked first because registering the same subscriber twice with greenrobot EventBus
        // throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
    }
    private void initView() {
        // The image setting decides both the product row layout and the column count below: 3
        // columns with pictures, 4 without.
        productsAdapter = new PagingProductsAdapter(getContext()).setShowProImg(ShopConfUtils.get().isShowProImg());
        binding.gvProduct.setAdapter(productsAdapter);
        productManager = new GridLayoutManager(getContext(), ShopConfUtils.get().isShowProImg() ? 3 : 4);
        binding.gvProduct.setLayoutManager(productManager);

        // Asks the view model for shop data; the category LiveData observed below is read from the
        // same view model.
        pagingVM.getShopMsg();

        // putAll copies the pool's entries into a new map, but the product lists inside it are
        // shared with the pool.
        mMapProOfCate = new HashMap<>();
        mMapProOfCate.putAll(ProPoolRetail.get().getMapProOfCate());

        //主分类
        mainCateAdapter = new PagingMainCateAdapter(getContext());
        binding.rvCate.setAdapter(mainCateAdapter);
        // Both callbacks are empty, so the adapter's automatic first-row selection and row clicks
        // have no effect here.
        mainCateAdapter.setOnItemClick(new PagingMainCateAdapter.OnItemClick() {
            @Override
            public void onClickParent(int pos, String cateId) {
            }

            @Override
            public void onClickChild(int mainPos, int childPos, String cateId, String sonCateId) {
            }
        });
        // Uses the view lifecycle owner so the observer stops with the view, and passes the same
        // product map on every category update.
        pagingVM.mMainCateList.observe(getViewLifecycleOwner(), mainCateList -> {
            mainCateAdapter.setDatas(mMapProOfCate, mainCateList);
        });
    }


    @Override
    public void onPreFinish(Order order) {

    }

    @Override
    public void onFloating() {

    }

    @Override
    public void onProAdded(OrderPro pro) {

    }

    @Override
    public void onProEdited(OrderPro pro) {

    }

    @Override
    public void onProDeleted(OrderPro pro) {

    }

    @Override
    public void onOrderChanged() {

    }

    @Override
    public void onOrderFinish() {

    }

    @Override
    public void onGather(Order order, List<PayMethod> payMethods) {

    }

    @Override
    public void onOrderClear() {

    }

    @Override
    public void onWeightParsed(float weight) {

    }

    @Override
    public void onWeightKeep(float weight) {

    }

    @Override
    public void onScanForBarCode(String barCode) {

    }

    @Override
    public void onScanForResult(Product product, String barCode) {

    }

    // EventBus refuses to register a subscriber that has no onEvent method.
    public void onEventMainThread(RetailProductNeedRefreshEvent event) {

    }

}
