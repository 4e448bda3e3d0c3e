/*
 * Declares every request as a GET to index.php, with all parameters, the route r included, sent
 * from one query map. The declared return type alone decides how Gson parses each answer's data.
 * Each call only builds a cold observable, so nothing is sent until ApiClient.request subscribes.
 */
package com.zalvavia.shoppingguide.network;

import com.zalvavia.shoppingguide.model.HotSearchBean;
import com.zalvavia.shoppingguide.model.LinkBean;
import com.zalvavia.shoppingguide.model.RushBuyRoundBean;
import com.zalvavia.shoppingguide.model.TodayTitleBean;
import com.zalvavia.shoppingguide.model.VersionBean;
import com.zalvavia.shoppingguide.model.db.Today_Classify;
import com.zalvavia.shoppingguide.model.response.BaseResponse;
import com.zalvavia.shoppingguide.model.response.ResponseEveryRush;
import com.zalvavia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.zalvavia.shoppingguide.model.response.ResponseHalfFare;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's requests: each one names its route in the parameter r (see ParamUtil.buildParams).
 */
public interface ApiService {

    /**
     * Returns rushing goods rows whose data parses as a list of EveryRushGoodsBean.
     */
    @GET("index.php")
    Observable<ResponseEveryRush> requestEveryRush(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseEveryRushIntentData> requestRushIntent(@QueryMap Map<String, String> params);

    /** Goods lists: r=ddq/every with rob=2, or r=goods/list with a key or a search word kw. */
    @GET("index.php")
    Observable<ResponseHalfFare> getHalfFare(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<TodayTitleBean>> requestTitle(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<List<Today_Classify>>> requestClassify(@QueryMap Map<String, String> params);

    /**
     * DdqPresenterImpl sends r=ddq/rounds with no other parameter.
     */
    @GET("index.php")
    Observable<BaseResponse<List<RushBuyRoundBean>>> requestRounds(@QueryMap Map<String, String> params);

    /**
     * DtkSearchPresenterImpl sends r=search/hot and shows words and categories as tags.
     */
    @GET("index.php")
    Observable<BaseResponse<HotSearchBean>> requestHotSearch(@QueryMap Map<String, String> params);

    /**
     * DtkSearchPresenterImpl sends r=search/suggest with the typed text as kw.
     */
    @GET("index.php")
    Observable<BaseResponse<List<String>>> requestSuggest(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<BaseResponse<VersionBean>> requestVersion(@QueryMap Map<String, String> params);

    /** A link: r=index/float_ad, r=page/link with a code, r=editor/say. */
    @GET("index.php")
    Observable<BaseResponse<LinkBean>> requestLink(@QueryMap Map<String, String> params);
}
