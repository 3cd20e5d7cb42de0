/*
 * Wraps one Data record with three boolean flags and a message string; the flags start false, and
 * data and opmessage start null until their setters run.
 */
package com.mirerio.hei.data.group_buying_pay;

public class GroupBuyPayBean {
		private boolean opflag;
		private boolean timefalg;

		/**
		 * The boolean getters use the get prefix, and their property names follow the spelling
		 * timefalg and countfalg as written.
		 */
		public boolean getTimefalg() {
			return timefalg;
		}

		public void setTimefalg(boolean timefalg) {
			this.timefalg = timefalg;
		}

		private boolean countfalg;
		public boolean getCountfalg() {
			return countfalg;
		}

		public void setCountfalg(boolean countfalg) {
			this.countfalg = countfalg;
		}

		private Data data;
		private String opmessage;
		public void setOpflag(boolean opflag){
			this.opflag = opflag;
		}
		public boolean getOpflag(){
			return this.opflag;
		}
		public void setData(Data data){
			this.data = data;
		}
		public Data getData(){
			return this.data;
		}
		public void setOpmessage(String opmessage){
			this.opmessage = opmessage;
		}
		public String getOpmessage(){
			return this.opmessage;
		}
}
