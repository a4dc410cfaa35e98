/*
 * Request body for recognizing a vehicle license image given by URL. detect_direction and unified
 * are strings defaulting to "true", unlike the false in the sample, until a caller changes them.
 */
package com.melvetix.common.entity.body;

public class LicenseCardBody {

    /**
     * detect_direction : false
     * vehicle_license_side : front
     * url : https://gss1.bdstatic.com/-vo3dSag_xI4khGkpoWK1HF6hhy/baike/w%3D1268/sign=ef82d582f91fbe09a546bc274ebd8b3c/241f95cad1c8a786e004b7efeb09c93d71cf5036.jpg
     * unified : false
     */

    public String detect_direction = "true";
    public String vehicle_license_side;
    public String url;
    public String unified = "true";

    public LicenseCardBody() {
    }
}
