package com.elroren.usecase.me
