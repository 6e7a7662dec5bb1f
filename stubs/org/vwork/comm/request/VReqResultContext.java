// Replaces the maker's request framework (org.vwork, served by no registry): the reply of one request.
package org.vwork.comm.request;

import org.vwork.model.VArrayModel;
import org.vwork.model.VJSON;
import org.vwork.model.VObjectModel;
import org.vwork.model.serialize.json.VJSONSerializeFactory;

/** A reply {"code":0,"msg":"","args":[...]}; a reply that could not be had or read has a code of -1. */
public class VReqResultContext {

	private final String reqStr;
	private int code = -1;
	private String msg;
	private VArrayModel<?> args = new VArrayModel<Object>();

	/** Reads the reply text; a null text (no reply) or one that is not a reply gives code -1 and the given message. */
	VReqResultContext(String reqStr, String failure) {
		this.reqStr = reqStr;
		msg = failure;
		if (reqStr != null) {
			try {
				VObjectModel reply = (VObjectModel) VJSON.read(reqStr);
				code = reply.getInt("code");
				msg = reply.getString("msg");
				if (reply.has("args")) {
					args = reply.getList("args", new VArrayModel<Object>());
				}
			} catch (RuntimeException e) {
				code = -1;
			}
		}
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	/** The raw reply text. */
	public String getReqStr() {
		return reqStr;
	}

	/** Reply arg i as read (a VObjectModel, a VArrayModel or a plain value), or null. */
	public Object getArg(int i) {
		return i < args.getCount() ? args.get(i) : null;
	}

	/** Fills model from reply arg i and returns it, or null when the reply has no such arg. */
	@SuppressWarnings("unchecked")
	public <T> T getModelArg(int i, T model) {
		Object arg = getArg(i);
		return arg == null ? null : (T) VJSONSerializeFactory.getInstance().deserialize(arg, model);
	}
}
