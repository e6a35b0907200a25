/*
 * Describes a content category or campaign type with public fields and no accessors. Callers read
 * and write the fields directly, so nothing enforces a format on the begin and end times, which
 * are kept as strings.
 */
package com.garvito.azwfq.bean;

public class Type {
   public String typeId;
   public String typeName;
   public String typeContent;
   public String typeImage;
   public String product;
   public int category;
   public String address;
   public String beginTime;
   public String endTime;
   public String readmeUrl;
   public String h5Url;
   public String cover;
   public int status;
   public int h5Status;
   public int modelType;
   /**
    * A long like createDate, so large visit totals do not overflow an int.
    */
   public long visitCount;
   public int advStatus;
   public long createDate;
   public String floatImage;
}
