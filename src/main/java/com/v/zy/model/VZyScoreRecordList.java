/*
 * Typed list of score records: the constructor passes VZyScoreRecord.class to VArrayModel.
 */
package com.v.zy.model;

import org.vwork.model.VArrayModel;

/** A list of VZyScoreRecord. */
public class VZyScoreRecordList extends VArrayModel<VZyScoreRecord> {

	public VZyScoreRecordList() {
		super(VZyScoreRecord.class);
	}
}
