/*
 * A plain mutable record of a family contract's number, dates, duration, status, members and
 * creation time, where every field can be null.
 */
package app.contract;

import java.util.List;

public final class FamilyContractInfo {
    public String contractNo;
    public Integer duration;
    public String endDate;
    public List members;
    public Integer status;
    public String startDate;
    public Long createTime;
}
