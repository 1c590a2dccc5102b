package app.model

import org.json.JSONObject

/** One action for the core: {"id","method","data"}. */
data class ServiceRequest(val id: String, val method: String, val data: Any? = null) {
    /**
     * JSONObject.put drops the key for a null value. For example, ServiceRequest("7", "m") gives
     * only id and method.
     */
    fun toJson(): String = JSONObject().put("id", id).put("method", method).put("data", data).toString()
}
