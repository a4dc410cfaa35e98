package com.melvetix.common.entity.body;

/**
 * Unlike most request bodies here, this does not extend BasicBody.
 */
public class IdCardBody {

    /**
     * url : https://gss1.bdstatic.com/-vo3dSag_xI4khGkpoWK1HF6hhy/baike/w%3D1268/sign=ef82d582f91fbe09a546bc274ebd8b3c/241f95cad1c8a786e004b7efeb09c93d71cf5036.jpg
     * id_card_side : back
     */

    public String url;
    public String id_card_side;//front 和 back

    public IdCardBody() {
    }

}
