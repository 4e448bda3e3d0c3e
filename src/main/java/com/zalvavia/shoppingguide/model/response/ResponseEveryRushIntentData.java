/*
 * Gives Retrofit a concrete type so Gson parses data as one link.
 */
package com.zalvavia.shoppingguide.model.response;

import com.zalvavia.shoppingguide.model.LinkBean;

public class ResponseEveryRushIntentData extends BaseResponse<LinkBean> {
}
