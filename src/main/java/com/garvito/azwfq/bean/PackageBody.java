package com.garvito.azwfq.bean;

/**
 * 功能描述:获取包信息相关的
 */
public class PackageBody {
    //设计师包ID
    public int packageId;
    //月类型
    public int packageMonth;
    //名称
    public String packageName;
    //价格
    public double packagePrice;
}
