/*
 * Gives Retrofit a concrete type so Gson parses data as rushing goods.
 */
package com.zalvavia.shoppingguide.model.response;

import com.zalvavia.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
