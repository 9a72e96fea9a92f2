package com.raldador.tar2.xui.components;

/**
 * Gift offers after a race summary. Nothing is offered at present.
 */
public class SummaryGiftManager {

	public SummaryGiftManager() {
	}
}
