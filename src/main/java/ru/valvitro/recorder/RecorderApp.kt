/*
 * Application entry point that takes four services from the Hilt component and starts their
 * background work. onCreate first calls injectDependencies, which fills the lateinit fields and
 * runs the base onCreate. It then launches a recovery job, a service-starter coroutine on the
 * coordinator's dispatcher, four orchestrator jobs and an update-check task, each in its own
 * service's scope.
 */
package ru.valvitro.recorder

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import app.di.BaseComponent
import app.document.DocumentGenerationJob
import app.document.RecoveryScanner
import app.filesync.FileSyncOrchestrator
import app.filesync.OrchestratorStopJob
import kotlinx.coroutines.launch
import tasks.PrimaryShard
import app.update.UpdateChecker
import app.upload.ServiceStarterCoroutine
import app.upload.UploadCoordinator
import app.upload.UploadCoordinator as UploadCoordinatorImpl
import app.wrapper.TaggedWrapper

class RecorderApp : Application(), GeneratedComponentManager<Any> {

	private var initialized: Boolean = false

	private val componentHolder: ApplicationComponentManager

	lateinit var uploadCoordinator: UploadCoordinator

	lateinit var recoveryScanner: RecoveryScanner

	lateinit var fileSyncOrchestrator: FileSyncOrchestrator

	lateinit var updateChecker: UpdateChecker

	/**
	 * Injects the services on the first call, then runs the base
	 * [Application.onCreate].
	 */
	fun injectDependencies() {
		// The flag makes repeated calls skip re-injection, while super.onCreate still runs on
		// every call.
		if (!initialized) {
			initialized = true
			val appComponent = (componentHolder.generatedComponent() as BaseComponent) as AppComponent
			uploadCoordinator = appComponent.uploadCoordinatorService.get()
			recoveryScanner = appComponent.recoveryScannerService.get()
			fileSyncOrchestrator = appComponent.fileSyncService.get()
			updateChecker = appComponent.updateCheckerService.get()
		}
		super.onCreate()
	}

	init {
		// The component manager is created at construction, before onCreate asks it for the
		// component.
		componentHolder = ApplicationComponentManager(
			TaggedWrapper(
				this,
				2
			)
		)
	}

	override fun generatedComponent(): Any {
		return componentHolder.generatedComponent()
	}

	override fun onCreate() {
		injectDependencies()
		val scanner = recoveryScanner
		// compareAndSet lets only the first caller launch the job while running is false.
		if (scanner.running.compareAndSet(false, true)) {
			scanner.scope.launch(
				block = DocumentGenerationJob(
					scanner,
					null
				)
			)
		}
		// The cast exposes the dispatcher that the service-starter coroutine runs on.
		val coordinator = uploadCoordinator as UploadCoordinatorImpl
		coordinator.scope.launch(
			coordinator.dispatcher,
			block = ServiceStarterCoroutine(
				coordinator,
				null,
				0
			)
		)
		val orchestrator = fileSyncOrchestrator
		val orchestratorScope = orchestrator.scope
		// getAndSet(true) returns the old value, so the jobs of kinds 2 to 5 start only when the
		// orchestrator was not already running.
		if (!orchestrator.running.getAndSet(true)) {
			orchestratorScope.launch(
				block = OrchestratorStopJob(
					orchestrator,
					null,
					2
				)
			)
			orchestratorScope.launch(
				block = OrchestratorStopJob(
					orchestrator,
					null,
					3
				)
			)
			orchestratorScope.launch(
				block = OrchestratorStopJob(
					orchestrator,
					null,
					4
				)
			)
			orchestratorScope.launch(
				block = OrchestratorStopJob(
					orchestrator,
					null,
					5
				)
			)
		}
		val checker = updateChecker
		checker.scope.launch(
			block = PrimaryShard(
				4,
				null,
				checker
			)
		)
	}
}
