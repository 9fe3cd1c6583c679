/*
 * Resource for the policy sync request (type POLSYN). It builds the sync URL from the billing id,
 * asks for XML, and adds header v=3 to GET requests. It hands an XmlObjectParser back as the
 * parser for responses rooted at "policies". The policy list and the details object live in fields
 * set through setters, and equals and hashCode cover those fields plus the base class's state.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class PersonaPolicies extends AbstractWebserviceResource {
	private static final String REQUEST_TYPE = "POLSYN";
	private PersonaPolicyDetails policyDetails;
	private List<PersonaPolicy> policies;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Base-class state is compared first, before the class check and the two fields here.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		PersonaPolicies other = (PersonaPolicies) obj;
		if (policies == null) {
			if (other.policies != null)
				return false;
		} else if (!policies.equals(other.policies))
			return false;
		if (policyDetails == null) {
			if (other.policyDetails != null)
				return false;
		} else if (!policyDetails.equals(other.policyDetails))
			return false;
		return true;
	}

	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	public String getEndPointWithQuery(String baseURI,
			QueryCondition queryCondition) {
		// For billing id 1234 this yields serverUrl +
		// "/policy-apis/policy/1.0/customerId/1234/policy/sync", with any query field added
		// verbatim after "?".
		String endPointUrl = baseURI + "/policy-apis/policy/1.0/customerId/"
				+ getBillingId() + "/policy/sync";

		if (queryCondition != null) {
			endPointUrl += "?" + queryCondition.getField();
		}

		return endPointUrl;
	}

	@Override
	public Map<String, String> getExtraGETRequestHeaders() {
		// A fresh map is built on every call, so a caller that changes it does not affect later
		// requests.
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("v", "3");
		return extraHeaders;
	}

	@Override
	public XmlParser2 getPojofier() {
		// Each call returns a new parser instance, so no parser state is shared between responses.
		return new XmlObjectParser();
	}

	public List<PersonaPolicy> getPolicies() {
		return policies;
	}

	public PersonaPolicyDetails getPolicyDetails() {
		return policyDetails;
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	protected String getXmlRootTag() {
		return "policies";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from super.hashCode so the base state that equals compares also feeds the hash.
		int result = super.hashCode();
		result = prime * result + ((policies == null) ? 0 : policies.hashCode());
		result = prime * result
				+ ((policyDetails == null) ? 0 : policyDetails.hashCode());
		return result;
	}

	public void setPolicies(List<PersonaPolicy> policies) {
		this.policies = policies;
	}

	public void setPolicyDetails(PersonaPolicyDetails policyDetails) {
		this.policyDetails = policyDetails;
	}
}
