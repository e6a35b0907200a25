package com.garvito.azwfq.bean;

/**
 * 功能描述:发型图片相关
 */
public class ResponseBody {

    //作品名称
    public String workTitle;
    //作品主题
    public String workTheme;
    //作品id
    public int workId;
    //男女分类
    public String workGender;
    //作品产品
    public String workProduct;
    //公司id
    public String compId;
    /**
     * The int ids and counts below read 0 when unassigned. createDate and updateDate are Strings
     * here, not longs.
     */
    public int createUserId;
    //设计师
    public String custId;
    //总评分
    public int workScore;
    //作品喜欢总数(点赞)
    public int zanCount;
    //创建时间
    public String createDate;
    //更新时间
    public String updateDate;
    //是否显示(有效性)
    public int showFlag;
    /**
     * Like showFlag, an int that reads 0 when the value was never assigned.
     */
    public int showInHairVolume;
    public int zuId;

    public String scissorBrand;
    //用户等级
    public int userLevelId;
    public int faceStyleId;
    public String achievement;
    //电话
    public String mobile;
    //确定流程状态
    public int fullStepFlag;
    //年龄段
    public int ageGroupId;
    //省
    public String province;
    //市
    public String city;
    //区
    public String area;
    public String realName;
    public int hairTypeId;
    //详细地址
    public String salonAddress;
    public String empId;
    //价格范围
    public int priceGroupId;
    //座右铭
    public String motto;
    //角色
    public String levelDesc;
    //发色
    public int hairColorId;
    //头发量
    public int hairAmountId;
    //头发型状
    public int hairStyleId;
    //性别
    public String gender;
    //店铺
    public String salonName;
    //作品评论总数
    public int workCommentCount;
    //作品浏览总数
    public int workViewCount;
    //评分总数
    public int workScoreCount;
    /**
     * Like the other counts, it reads 0 when the value was never assigned.
     */
    public int workStepCount;
    //进入条件
    public String fromTerminal;


}
