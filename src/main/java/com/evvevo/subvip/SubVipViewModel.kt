/*
 * Activity-scoped ViewModel for the subscription page; it declares nothing beyond BaseViewModel.
 */
package com.evvevo.subvip

import android.app.Application
import com.gallebex.baselibrary.BaseViewModel

class SubVipViewModel(application: Application) : BaseViewModel(application)
