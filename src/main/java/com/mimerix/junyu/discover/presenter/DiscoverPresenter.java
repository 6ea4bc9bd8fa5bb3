/*
 * Fetches discover data on behalf of a view. The presenter owns an HttpService and issues a GET
 * with a loading indicator to one fixed path. It then hands either the parsed DiscoverEntity or
 * the error text to the IDiscoverView held by BasePresenter, but only while getView() returns
 * non-null.
 */
package com.mimerix.junyu.discover.presenter;

import android.content.Context;

import com.mimerix.junyu.common.BasePresenter;
import com.mimerix.junyu.discover.iview.IDiscoverView;
import com.mimerix.junyu.entity.discover.DiscoverEntity;
import com.mimerix.junyu.http.HttpService;
import com.mimerix.junyu.http.retrofit.OnHttpCallBack;

public class DiscoverPresenter extends BasePresenter<IDiscoverView>{
    private Context mContext;
    private HttpService mHttpService;
    public DiscoverPresenter(Context context,IDiscoverView discoverView){
        super(discoverView);
        mContext=context;
        mHttpService=new HttpService();
    }

    public void getDisvocer(){
        mHttpService.httpGETWithLoading(mContext, "earphone/index/junyu", "", "", DiscoverEntity.class, new OnHttpCallBack() {
            @Override
            public void onCallBack(Object object) {
                // A null result, or a result of any other type, is dropped here, so neither view
                // callback fires for it and the view is left without a success or failure notice.
                if(object!=null&&object instanceof DiscoverEntity){
                    DiscoverEntity discoverEntity=(DiscoverEntity)object;
                    if(getView()!=null){
                        getView().onGetDiscoverSuccess(discoverEntity);
                    }
                }
            }

            @Override
            public void onFailure(int msgcode, String errormsg) {
                if(getView()!=null){
                    getView().onGetDiscoverFailure(errormsg);
                }
            }
        });
    }
}
