/*
 * Gives Retrofit a concrete type so Gson parses data as goods rows.
 */
package com.zalvavia.shoppingguide.model.response;

import com.zalvavia.shoppingguide.model.HalfFareDataBean;

import java.util.List;

public class ResponseHalfFare extends BaseResponse<List<HalfFareDataBean>> {
}
