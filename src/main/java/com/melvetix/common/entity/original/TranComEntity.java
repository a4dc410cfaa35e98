/*
 * Company choice whose toString returns comName, so anything that renders it by toString shows the
 * name, or null when unset.
 */
package com.melvetix.common.entity.original;

public class TranComEntity {

    /**
     * comId : 1
     * deptId : 1
     */

    public String comId;
    public String comName;
    public int deptId;

    @Override
    public String toString() {
        return comName;
    }
}
