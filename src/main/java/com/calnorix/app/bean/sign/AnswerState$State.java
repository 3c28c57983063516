package com.calnorix.app.bean.sign;
