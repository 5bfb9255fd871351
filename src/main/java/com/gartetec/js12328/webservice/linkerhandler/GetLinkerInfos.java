/*
 * Lists a member's linkers and defines the Linker and IdentityInfo types that the add and update
 * calls reuse. The request carries only memberId, and the response holds a list of Linker. Linker
 * compares and hashes by linkerId alone, so collections can find, remove or deduplicate linkers by
 * id even when their other fields differ. The fixed "/linker/getlinkerinfos" path is used because
 * isUserCbdInterface returns false.
 */
package com.gartetec.js12328.webservice.linkerhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.LinkerHandler;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class GetLinkerInfos extends LinkerHandler {
	public GetLinkerInfos(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "getlinkerinfos";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/linker/getlinkerinfos";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String memberId;
	}

	public static class ResBody {
		/**
		 * Starts as an empty list, so a newly built ResBody has a non-null linkerList.
		 */
		public List<GetLinkerInfos.Linker> linkerList = new ArrayList<>();
	}

	/**
	 * Serializable because GetLinkerInfos.Linker holds one and is itself Serializable.
	 */
	public static class IdentityInfo implements Serializable {
		public String certTypeId;
		public String certTypeName;
		public String certNumber;
		public String certNumberTrue;
	}

	public static class Linker implements Serializable {
		public String linkerId;
		public String memberId;
		public String fullName;
		public String email;
		public String mobile;
		public String gender;
		public String birthday;
		public GetLinkerInfos.IdentityInfo identityInfo;
		public String address;

		/**
		 * Two linkers with null ids count as equal. For example, a Linker with id "7" named X
		 * equals one with id "7" named Y, but it never equals a Linker with a null id. Objects of
		 * other classes are never equal to a Linker.
		 */
		@Override
		public boolean equals(Object o) {
			if (null == o)
				return false;
			else if (this == o)
				return true;
			else if (o instanceof GetLinkerInfos.Linker) {
				GetLinkerInfos.Linker linker = (GetLinkerInfos.Linker) o;
				// linkers are equal when their ids match
				if (null == linker.linkerId ? null == this.linkerId : linker.linkerId.equals(this.linkerId))
					return true;
			}
			return false;
		}

		/**
		 * Kept consistent with equals: it returns 0 for a null id and otherwise the id's String
		 * hash, so equal linkers land in the same HashSet or HashMap bucket.
		 */
		@Override
		public int hashCode() {
			return null == linkerId ? 0 : linkerId.hashCode();
		}

	}
}
