package com.ellavik.jwcommon.weight.adapter

import com.ellavik.jwcommon.adapter.ChooseAdapter

/** The chooser rows of the profile editor's searchable lists (profession, vocation). */
class EditChooseAdapter(format: String) : ChooseAdapter(format)
