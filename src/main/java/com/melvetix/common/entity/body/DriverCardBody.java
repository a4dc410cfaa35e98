/*
 * Request body for submitting a driver card: image references, number, holder name and validity
 * dates are strings, with dates in the yyyy-MM-dd form of the sample; cardType is an int code.
 */
package com.melvetix.common.entity.body;

public class DriverCardBody extends BasicBody {

    /**
     * backImg : d1BAIgAAAAAAAAAAAAAAAAAAAAAAAAAAYAAAAAAAAAAAAAAAhjOdBcHcaueSUZifigc34FpypcNqJFhLTVY2uNNgj4E405SJYwttUoPoKJ3XTRHq
     * cardNo : 1234658746
     * cardType : 3
     * cardUserName : 张三
     * faceImg :
     * validBegin : 2018-10-24
     * validEnd : 2018-10-24
     */

    public String backImg;
    public String cardNo;
    public int cardType;
    public String cardUserName;
    public String faceImg;
    public String validBegin;
    public String validEnd;

}
