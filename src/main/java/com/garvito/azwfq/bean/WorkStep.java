/*
 * Describes one numbered step of a work, linked to that work by stepWorkId, with public fields.
 */
package com.garvito.azwfq.bean;

public class WorkStep {
		
		public String stepId;
		public String stepWorkId;
		public int stepNo;
		public String stepDesc;
}
